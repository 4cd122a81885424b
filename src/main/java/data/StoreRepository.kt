/*
 * Holds a TaipeiCardServiceApi instance, exposed to Java as a plain field.
 */
package data

import app.cachekey.TaipeiCardServiceApi

class StoreRepository(@JvmField val api: TaipeiCardServiceApi)
