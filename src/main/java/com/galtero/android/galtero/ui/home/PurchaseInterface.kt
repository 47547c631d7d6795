/*
 * Callback contract for starting a payment, with no arguments or result.
 */
package com.galtero.android.galtero.ui.home

interface PurchaseInterface {
    fun onMakePayment()
}
