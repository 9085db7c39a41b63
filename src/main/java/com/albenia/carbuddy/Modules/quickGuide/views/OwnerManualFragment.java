/*
 * Shows the owner's-manual screen: it reads the current car's manual JSON from default
 * SharedPreferences, lists each section title in a ListView, and sends taps on the search area to
 * SearchActivity with an owner-manual-only flag set on the application. onCreateView runs the
 * setup in a fixed order. View lookup and screen size come first, then the list and click
 * listeners, then fonts, then sizes worked out as fractions of the screen.
 */
package com.albenia.carbuddy.Modules.quickGuide.views;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albenia.carbuddy.Modules.AboutCar.Mappers.OwnersManualObject;
import com.albenia.carbuddy.Modules.AboutCar.Views.KYCFragment;
import com.albenia.carbuddy.Modules.Common.MyCarApplication;
import com.albenia.carbuddy.Modules.Search.Views.SearchActivity;
import com.albenia.carbuddy.Modules.Utility.TLFonts;
import com.albenia.carbuddy.Modules.Utility.TLUtility;
import com.albenia.carbuddy.Modules.quickGuide.adapters.OwnerManualListAdapter;
import com.albenia.carbuddy.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class OwnerManualFragment extends Fragment {

	private View rootView;

	private RelativeLayout ownerManualUpperView;
	private RelativeLayout layoutSearch;
	private ImageView imageViewOwnerManualIcon;
	private TextView textViewOwnerManualTagLine;
	private EditText editTextSearch;
	private View viewSearchBelowLine;
	private ListView ownerManualListView;

	/**
	 * Filled in by initializeViews and read by setViews, so initializeViews must run before
	 * setViews.
	 */
	int screenWidth ;
	int screenHeight ;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// With a null parent, the layout_* attributes on the layout's root are not applied when it
		// is inflated.
		rootView = inflater.inflate(R.layout.fragment_owner_manual, null);
		// Every later step uses the fields set here, so the lookup has to run first.
		initializeViews();
		assignViews();
		setFonts();
		setViews();
		return rootView;
	}

	private void initializeViews() {
		screenHeight = TLUtility.getDeviceScreenHight(getActivity());
		screenWidth = TLUtility.getDeviceScreenWidth(getActivity());
		ownerManualUpperView = (RelativeLayout) rootView.findViewById(R.id.ownerManualUpperView);
		layoutSearch = (RelativeLayout) rootView.findViewById(R.id.layoutSearch);
		imageViewOwnerManualIcon = (ImageView) rootView.findViewById(R.id.imageViewOwnerManualIcon);
		textViewOwnerManualTagLine = (TextView) rootView.findViewById(R.id.textViewOwnerManualTagLine);
		editTextSearch = (EditText) rootView.findViewById(R.id.editTextSearch);
		viewSearchBelowLine = rootView.findViewById(R.id.viewSearchBelowLine);
		ownerManualListView = (ListView) rootView.findViewById(R.id.ownerManualListView);
	}

	private void assignViews() {

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

		// The manual JSON is stored under the current car's OM file name. If it is missing,
		// kycJson is null, Gson yields a null object and the topic list stays empty.
		String kycJson = prefs.getString(MyCarApplication.getCar().getOmFileName(), null);
		OwnersManualObject mKycObject = new Gson().fromJson(kycJson, OwnersManualObject.class);

		ArrayList<String> kycTopicList = new ArrayList<>();
		int tabPosition = 0;
		// Each section entry is cast to a map, and each of its keys is taken as one topic title. A
		// null manual object ends the loop before it starts.
		for (int i = 0; mKycObject != null && i < mKycObject.getOwnersManual().getSection().size(); i++) {
			Set<String> section = ((HashMap) mKycObject.getOwnersManual().getSection().get(i)).keySet();
			for (String s:section) {
				Log.d("owners title", s);
				Bundle argumentsExteriorFragment = new Bundle();
				Fragment exteriorFragment = KYCFragment.newInstance(tabPosition);
				argumentsExteriorFragment.putString("title",s);
				argumentsExteriorFragment.putString(getActivity().getString(R.string.kyc_tab_data),new Gson().toJson(((HashMap) ((HashMap) mKycObject.getOwnersManual().getSection().get(i)).get(s)).get("Categories")));
				exteriorFragment.setArguments(argumentsExteriorFragment);
				kycTopicList.add(s);
				tabPosition++;
			}
		}

		// The adapter gets only the title strings, one row per key, in the order they were added.
		OwnerManualListAdapter listAdapter = new OwnerManualListAdapter(getActivity(), kycTopicList);
		listAdapter.notifyDataSetChanged();
		ownerManualListView.setAdapter(listAdapter);

		// The search bar and the text field start the same activity. The owner-manual-only flag is
		// set on the application before the activity starts.
		layoutSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {


				Intent searchIntent = new Intent(getActivity(),SearchActivity.class);
				MyCarApplication.setOwnerManualSearchOnly(true);
				startActivity(searchIntent);

			}
		});
		editTextSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent searchIntent = new Intent(getActivity(),SearchActivity.class);
				MyCarApplication.setOwnerManualSearchOnly(true);
				startActivity(searchIntent);

			}
		});


	}

	private void setFonts() {

		// Applies the Roboto Medium font from the app assets to the tag line only.
		AssetManager assetManager = getResources().getAssets();
		TLFonts.setFontRobotoMedium(assetManager, textViewOwnerManualTagLine);
	}

	private void setViews() {

		// Sizes are in ten-thousandths of the screen, using integer division. With a 1920px height
		// this gives 1920*4154/10000 = 797 px, truncated.
		TLUtility.setLayoutParams(ownerManualUpperView, 0, (screenHeight * 4154)/10000);

		// The icon sizes scale with height, so it stays the same shape on any screen. At 1920px
		// the values are 378, 300 and a 135 margin (1971, 1566 and 707 ten-thousandths).
		TLUtility.setRelativeLayoutMargins(imageViewOwnerManualIcon, (screenHeight * 1971)/10000, (screenHeight * 1566)/10000, 0, 
				(screenHeight * 707)/10000, 0, 0, false, false, false, false, false, true, null, null, null, null);
		
		TLUtility.setRelativeLayoutMargins(textViewOwnerManualTagLine, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 
				(screenHeight * 360)/10000, 0, 0, false, false, false, false, false, true, null, imageViewOwnerManualIcon, null, null);

		// This height follows screen width, not height. At 1080px width it is 1080*694/10000 = 74
		// px.
		TLUtility.setRelativeLayoutMargins(editTextSearch, ViewGroup.LayoutParams.WRAP_CONTENT, (screenWidth * 694)/10000, 0, 
				(screenHeight * 264)/10000, 0, 0, false, false, false, false, false, true, null, null, null, null);
		
		// The line is 80% of the screen width, for example 864 px on a 1080px-wide screen.
		TLUtility.setLayoutParams(viewSearchBelowLine, (screenWidth * 80)/100, 0);
	}
}
