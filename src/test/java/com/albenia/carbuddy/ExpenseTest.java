/*
 * Tests Expense's queries over six expenses for two cars, saved in January and February 2026. It
 * covers monthly category lists, service history, current and monthly totals, odometer bounds
 * around a date, lookup by id with receipts, and deletion by car. Category and history results
 * follow AppConfig's default car id, and odometer results follow MyCarApplication.getCar(). A car
 * id of -1 covers every car.
 */
package com.albenia.carbuddy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.albenia.carbuddy.Modules.Common.AppConfigType;
import com.albenia.carbuddy.Modules.Common.MyCarApplication;
import com.albenia.carbuddy.Modules.Database.DBModel.AppConfig;
import com.albenia.carbuddy.Modules.Database.DBModel.Expense;
import com.albenia.carbuddy.Modules.Database.DBModel.Receipt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExpenseTest {

    private Expense carOneService;

    /**
     * Calendar months are 0-based, hence month - 1; clear() zeroes seconds and milliseconds, so
     * two calls for the same day give equal Dates, which the getDate check relies on.
     */
    private static Date day(int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(2026, month - 1, day, 10, 0);
        return cal.getTime();
    }

    private static Expense save(int month, int day, String category, long cost, long odometer, int carId) {
        Expense expense = new Expense(day(month, day), category, cost, odometer, "", carId, new ArrayList<>());
        expense.setCategory(category);
        expense.save();
        return expense;
    }

    private static List<Long> costs(List<Expense> expenses) {
        List<Long> costs = new ArrayList<>();
        for (Expense e : expenses) {
            costs.add(e.getCost());
        }
        return costs;
    }

    @Before
    public void saveExpensesOfTwoCars() {
        // Car 1: fuel 100, service 2500, fuel 120, others 40; car 2: fuel 300, service 900; for
        // each car, odometers rise with the date.
        save(1, 5, "fuel", 100, 10_000, 1);
        carOneService = save(1, 20, "service", 2500, 10_500, 1);
        save(2, 1, "fuel", 120, 12_000, 1);
        save(2, 10, "others", 40, 12_300, 1);
        save(1, 7, "fuel", 300, 50_000, 2);
        save(2, 3, "service", 900, 51_000, 2);
    }

    @Test
    public void monthListsHistoryAndTotalsCoverAllCarsOrTheDefaultCar() {
        // Category matching ignores case, since "Fuel" finds the "fuel" rows; with default car id
        // -1 both cars' January fuel returns newest first, 300 on 7 Jan then 100 on 5 Jan.
        assertEquals(List.of(300L, 100L), costs(Expense.getExpensesForCategoryAndMonth("Fuel", 1, 2026)));
        // The year is part of the filter, so January 2025 is empty.
        assertEquals(List.of(), costs(Expense.getExpensesForCategoryAndMonth("Fuel", 1, 2025)));
        // Service history is newest first: 900 on 3 Feb, then 2500 on 20 Jan.
        assertEquals(List.of(900L, 2500L), costs(Expense.getServiceHistory()));
        assertEquals(6, Expense.getCurrentExpense(-1).size());
        // February across both cars: others 40, fuel 120, service 900, and their sum 40 + 120 +
        // 900 = 1060.
        assertArrayEquals(new int[]{40, 120, 900, 1060}, Expense.getExpensesForMonth(2, -1, 2026));

        AppConfig.updateAppConfig(AppConfigType.APP_CONFIG_TYPE_DEFAULT_CAR_ID, "1");
        assertEquals(List.of(100L), costs(Expense.getExpensesForCategoryAndMonth("fuel", 1, 2026)));
        assertEquals(List.of(2500L), costs(Expense.getServiceHistory()));
        // Car 1's four expenses newest first: 40 on 10 Feb, 120 on 1 Feb, 2500 on 20 Jan, 100 on 5
        // Jan.
        assertEquals(List.of(40L, 120L, 2500L, 100L), costs(Expense.getCurrentExpense(1)));
        // Car 1 in February has no service, so the sum is 40 + 120 = 160.
        assertArrayEquals(new int[]{40, 120, 0, 160}, Expense.getExpensesForMonth(2, 1, 2026));
    }

    @Test
    public void odometerBoundsForADateAndTheHighestReadingAreTheCurrentCars() {
        MyCarApplication.getCar().setCarId(1);
        // For 25 Jan the bounds are car 1's nearest readings on either side: 10,500 from 20 Jan
        // and 12,000 from 1 Feb.
        HashMap<String, Long> bounds = Expense.getMinMaxOdometerForGivenDate(day(1, 25));
        assertEquals(10_500L, (long) bounds.get("min"));
        assertEquals(12_000L, (long) bounds.get("max"));

        // After car 1's last expense, the lower bound is its last reading, 12,300; with no later
        // reading, the upper bound is Integer.MAX_VALUE.
        bounds = Expense.getMinMaxOdometerForGivenDate(day(3, 1));
        assertEquals(12_300L, (long) bounds.get("min"));
        assertEquals((long) Integer.MAX_VALUE, (long) bounds.get("max"));
        // Before the first expense the lower bound is 0, and a null date gives an empty map.
        assertEquals(0L, (long) Expense.getMinMaxOdometerForGivenDate(day(1, 1)).get("min"));
        assertTrue(Expense.getMinMaxOdometerForGivenDate(null).isEmpty());

        // Car 1's highest reading is 12,300; car 2's 51,000 is ignored, and car 3 has no expenses,
        // which gives 0.
        assertEquals(12_300, Expense.getMaxOdometerReading());
        MyCarApplication.getCar().setCarId(3);
        assertEquals(0, Expense.getMaxOdometerReading());
    }

    @Test
    public void anExpenseIsFoundByIdWithItsReceiptsAndDeletingACarsExpensesKeepsTheOthers() {
        new Receipt("bill1.jpg", carOneService).save();
        new Receipt("bill2.jpg", carOneService).save();
        // Lookup takes an int id; an id that matches no row returns null.
        Expense found = Expense.getExpenseFromID(carOneService.getId().intValue());
        assertEquals(day(1, 20), found.getDate());
        assertEquals(10_500, found.getOdometer());
        // Both receipts saved against this expense come back with it.
        assertEquals(2, found.getReceipts().size());
        assertNull(Expense.getExpenseFromID(999));

        // The argument is a car id: car 1's four rows go, and car 2's 900 and 300 stay, newest
        // first.
        Expense.deleteExpense(1);
        assertEquals(List.of(900L, 300L), costs(Expense.getAllExpense()));
    }
}
