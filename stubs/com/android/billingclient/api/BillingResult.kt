// Stand-in for Play Billing's BillingResult: a response code and a debug message.
package com.android.billingclient.api

class BillingResult(val responseCode: Int, val debugMessage: String)
