/*
 * Holds nullable income totals: incomeSum, freezeIncome and dayIncomeSum.
 */
package com.td.module_core.data.net.entities

data class MyProfitInfo(
    var incomeSum: Double?,
    var freezeIncome: Double?,
    var dayIncomeSum: Double?,
)
