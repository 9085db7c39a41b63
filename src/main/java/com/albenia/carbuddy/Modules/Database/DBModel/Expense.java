/*
 * Maps expense rows in an ActiveAndroid table and offers static queries over them. Some queries
 * take the default car id from AppConfig, where -1 or a missing value means every car. Others use
 * the car held by MyCarApplication. Lists come back newest date first, with ties broken by id
 * descending. Month filtering is done in Java with Calendar year and a 1-based month.
 * getExpensesForMonth adds costs into category buckets, and getMinMaxOdometerForGivenDate bounds a
 * reading between neighbouring expenses.
 */
package com.albenia.carbuddy.Modules.Database.DBModel;

import android.util.Log;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.albenia.carbuddy.Modules.Common.AppConfigType;
import com.albenia.carbuddy.Modules.Common.MyCarApplication;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

@Table(name = "Expenses")
public class Expense extends Model implements Serializable {

    /**
     * Separate from the table's own id column, which getExpenseFromID matches.
     */
    @Expose
    @Column(name = "expenseId")
    private long mExpenseId;

    @Expose
    @Column(name = "date")
    private Date mDate;

    @Expose
    @Column(name = "type")
    private String mType;

    @Expose
    @Column(name = "cost")
    private long mCost;

    @Expose
    @Column(name = "odometer")
    private long mOdometer;

    @Expose
    @Column(name = "notes")
    private String mNotes;

    @Expose
    @Column(name = "carId")
    private int mCarId;

    /**
     * getExpensesForCategoryAndMonth and getServiceHistory compare this column against lowercase
     * text without lowercasing the column. A row saved as "Service" therefore misses those
     * queries, though getExpensesForMonth still counts it.
     */
    @Expose
    @Column(name = "category")
    private String mCategory;

    @Expose
    @Column(name = "customRefTypeId")
    private String mCustomRefTypeId;

    @Expose
    @Column(name = "refTypeId")
    private int mRefTypeId;

    /**
     * Not a column, so it is not persisted. Stored receipts are reached through getReceipts.
     */
    private ArrayList<String> mReceiptImageFileNames;

    //Constructors
    public Expense(Date date, String type, long cost, long odometer, String notes, int carId, ArrayList<String> fileNames){
        // Fills refTypeId with 1 and customRefTypeId with "1".
        this(date, type, cost, odometer, notes, carId, 1, "1", fileNames);
    }

    public Expense(Date date, String type, long cost, long odometer, String notes, int carId, int refTypeId, String customRefTypeId, ArrayList<String> fileNames){
        this.mDate = date;
        this.mType = type;
        this.mCost = cost;
        this.mOdometer = odometer;
        this.mNotes = notes;
        this.mCarId = carId;
        this.mRefTypeId = refTypeId;
        this.mCustomRefTypeId = customRefTypeId;
        this.mReceiptImageFileNames = fileNames;
    }

    /**
     * ActiveAndroid needs this constructor to build rows loaded by queries.
     */
    public Expense(){
        super();
    }

    //Get data methods
    public static Expense getExpenseFromID(int id){
        Expense expResult = null;
        List<Expense> eResult = new Select().from(Expense.class).where("id = ?", id).execute();
        if(!eResult.isEmpty()) {
            expResult = eResult.get(0);
        }
        return expResult;
    }

    /**
     * Returns Receipt rows whose "Expense" column refers to this row.
     */
    public List<Receipt> getReceipts(){
        return getMany(Receipt.class,"Expense");
    }

    /**
     * Filters by category and the default car in SQL, then keeps rows whose Calendar year equals
     * selYear and whose month plus one equals expenseMonth. For example, expenseMonth 3 keeps rows
     * where Calendar.MONTH is 2. Newest-first order is preserved.
     */
    public static List<Expense> getExpensesForCategoryAndMonth(String expenseCategory, int expenseMonth, int selYear) {
        Log.i("Expense","Fetching Data for "+expenseMonth);

        List<Expense> expenseList = null;
        int defCarId = -1;
        String cId = AppConfig.getAppConfigValueFromKey(AppConfigType.APP_CONFIG_TYPE_DEFAULT_CAR_ID);
        // A stored value that is not numeric makes parseInt throw.
        if(cId != null)
            defCarId = Integer.parseInt(cId);

        if(defCarId != -1){
            expenseList = new Select().from(Expense.class).where("category = ? and carId = ?", expenseCategory.toLowerCase(), defCarId).orderBy("date desc, id desc").execute();
        }
        else
            expenseList = new Select().from(Expense.class).where("category = ?", expenseCategory.toLowerCase()).orderBy("date desc, id desc").execute();

        ArrayList<Expense> modifiedExpenseList = new ArrayList<Expense>();

        Calendar cal = Calendar.getInstance();
        for(Expense e : expenseList){
            cal.setTime(e.getDate());
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH) + 1;
            if(year == selYear) {
                if (month == expenseMonth)
                    modifiedExpenseList.add(e);
            }
        }
        return modifiedExpenseList;
    }

    /**
     * Returns service-category expenses of the default car, or of all cars when the default is -1
     * or missing.
     */
    public static List<Expense> getServiceHistory(){
        List<Expense> eResult = null;
        int defCarId = -1;
        String cId = AppConfig.getAppConfigValueFromKey(AppConfigType.APP_CONFIG_TYPE_DEFAULT_CAR_ID);
        if(cId != null)
            defCarId = Integer.parseInt(cId);
        if(defCarId != -1) {
            String selQuery = "category = 'service' and carId = " + defCarId;
            eResult = new Select().from(Expense.class).where(selQuery).orderBy("date desc, id desc").execute();
        }
        else
            eResult = new Select().from(Expense.class).where("category = ?", "service").orderBy("date desc, id desc").execute();
        return eResult;
    }

    //Retrieve all expenses
    public static List<Expense> getAllExpense(){
        return new Select().from(Expense.class).orderBy("date desc, id desc").execute();
    }

    //Retrieve expenses of a car, or all expenses when carId is -1
    public static List<Expense> getCurrentExpense(int carId){
        List<Expense> eResult = null;
        if(carId != -1){
            eResult = new Select().from(Expense.class).where("carId = ?", carId).orderBy("date desc, id desc").execute();
        } else {
            eResult = new Select().from(Expense.class).orderBy("date desc, id desc").execute();
        }
        return eResult;
    }

    /**
     * "min" is the odometer of the latest expense strictly before selDate, or 0 if there is none.
     * "max" is the odometer of the earliest expense strictly after it, or Integer.MAX_VALUE.
     * Expenses at exactly selDate count for neither. A null selDate returns an empty map.
     */
    public static HashMap<String, Long> getMinMaxOdometerForGivenDate(Date selDate){

        HashMap<String, Long> oData = new HashMap<String, Long>();

        Log.i("Selected Date", "" + selDate);
        if(selDate != null){
            // Scoped to the car held by MyCarApplication. Among expenses sharing the closest
            // earlier date, the highest odometer is taken.
            List<Expense> expMinDate = new Select().from(Expense.class).where("date < '" + selDate.getTime() + "' and carId = " + MyCarApplication.getCar().getCarId()).orderBy("date desc, odometer desc").limit("1").execute();


            Expense minDate = null;

            if(expMinDate != null && expMinDate.size() > 0)
                minDate = expMinDate.get(0);

            if(minDate == null) {
                oData.put("min", new Long(0));
            }
            else {
                Log.i("Found Min Date", "" + minDate.getDate().toString());
                oData.put("min", minDate.getOdometer());
            }

            // Among expenses sharing the closest later date, the lowest odometer is taken.
            List<Expense> expMaxDate = new Select().from(Expense.class).where("date > '" + selDate.getTime() + "' and carId = " + MyCarApplication.getCar().getCarId()).orderBy("date asc, odometer asc").limit("1").execute();

            Expense maxDate = null;

            if(expMaxDate != null && expMaxDate.size() > 0)
                maxDate = expMaxDate.get(0);

            if(maxDate == null) {
                oData.put("max", new Long(Integer.MAX_VALUE));
            }
            else {
                Log.i("Found max Date", "" + maxDate.getDate().toString());
                oData.put("max", maxDate.getOdometer());
            }
        }

        return oData;
    }

    //Month totals: [0] others, [1] fuel, [2] service, [3] all categories
    public static int[] getExpensesForMonth(int expenseMonth, int carId, int selYear){
        // carId -1 reads every car's expenses.
        List<Expense> expenseList = null;
        if(carId != -1) {
            expenseList = new Select().from(Expense.class).where("carId = ?", carId).execute();
        }
        else
            expenseList = new Select().from(Expense.class).execute();

        int[] aggData = new int[4];

        for(int i=0; i<aggData.length; i++)
            aggData[i] = 0;

        Calendar cal = Calendar.getInstance();

        for(Expense e : expenseList){
            cal.setTime(e.getDate());
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH) + 1;
            if(year == selYear){
                if(month == expenseMonth){
                    // The category comparison ignores case. A category other than fuel, service or
                    // others adds only to index 3. For example, fuel 500, service 1200 and "misc"
                    // 300 give [0, 500, 1200, 2000].
                    if(e.getCategory().toLowerCase().equals("fuel"))
                        aggData[1] += e.getCost();
                    else if(e.getCategory().toLowerCase().equals("service"))
                        aggData[2] += e.getCost();
                    else if(e.getCategory().toLowerCase().equals("others"))
                        aggData[0] += e.getCost();
                    aggData[3] += e.getCost();
                }
            }
        }

        return aggData;
    }

    /**
     * Returns the largest odometer among the current car's expenses, or 0 if it has none.
     */
    public static long getMaxOdometerReading() {
        long odometer = 0;

        List<Expense> expenseList = new Select().all().from(Expense.class).where("carId = ?", MyCarApplication.getCar().getCarId()).execute();

        for (Expense e : expenseList) {

            if (odometer < e.getOdometer()) {
                odometer = e.getOdometer();

            }
        }

        return odometer;
    }

    /**
     * Removes every expense row for the car in a single delete.
     */
    public static void deleteExpense(int carId){
        new Delete().from(Expense.class).where("carId = ?", carId).execute();
    }

    public long getExpenseId() {
        return mExpenseId;
    }

    public void setExpenseId(long mExpenseId) {
        this.mExpenseId = mExpenseId;
    }

    public Date getDate() {
        return mDate;
    }

    public void setDate(Date mDate) {
        this.mDate = mDate;
    }

    public String getFormattedDate(String dateFormat) {
        // Builds a new formatter on each call using the default locale. mDate must be set, or
        // format fails.
        SimpleDateFormat format = new SimpleDateFormat(dateFormat);
        return format.format(mDate);
    }

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public long getCost() {
        return mCost;
    }

    public void setCost(long mCost) {
        this.mCost = mCost;
    }

    public long getOdometer() {
        return mOdometer;
    }

    public void setOdometer(long mOdometer) {
        this.mOdometer = mOdometer;
    }

    public String getNotes() {
        return mNotes;
    }

    public void setNotes(String mNotes) {
        this.mNotes = mNotes;
    }

    public int getCarId() {
        return mCarId;
    }

    public void setCarId(int mCarId) {
        this.mCarId = mCarId;
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String mCategory) {
        this.mCategory = mCategory;
    }

    public String getCustomRefTypeId() {
        return mCustomRefTypeId;
    }

    public void setCustomRefTypeId(String mCustomRefTypeId) {
        this.mCustomRefTypeId = mCustomRefTypeId;
    }

    public int getRefTypeId() {
        return mRefTypeId;
    }

    public void setRefTypeId(int mRefTypeId) {
        this.mRefTypeId = mRefTypeId;
    }
}
