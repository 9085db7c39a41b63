package com.albenia.carbuddy.Modules.Database.DBModel;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * A receipt image of an expense; Expense.getReceipts finds it through the Expense column.
 */
@Table(name = "Receipts")
public class Receipt extends Model {

    @Column(name = "imageFileName")
    private String imageFileName;

    @Column(name = "Expense")
    private Expense expense;

    public Receipt(String imageFileName, Expense expense) {
        this.imageFileName = imageFileName;
        this.expense = expense;
    }

    public Receipt() {
        super();
    }
}
