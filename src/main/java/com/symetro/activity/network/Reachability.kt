/*
 * Reports whether the device has a usable network, read from the system connectivity service,
 * either as a Boolean or as an Observable.
 */
package com.symetro.activity.network

import android.content.Context
import android.net.ConnectivityManager

import io.reactivex.Observable

object Reachability {

    private fun getConnectivityManager(context: Context) = context
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private fun getActiveNetworkInfo(context: Context) = getConnectivityManager(context)
        .run { getActiveNetworkInfo() }

    /**
     * With no active network this is false; otherwise the network must be both available and
     * connected or connecting.
     */
    fun isNetworkingAvailable(context: Context) = getActiveNetworkInfo(context)
        ?.run { isAvailable && isConnectedOrConnecting }
        ?: false

    /**
     * The check runs once, when this is called, and only that single result is emitted.
     */
    fun isNetworkingAvailableObservable(context: Context): Observable<Boolean> =
        Observable.just(this.isNetworkingAvailable(context))
}
