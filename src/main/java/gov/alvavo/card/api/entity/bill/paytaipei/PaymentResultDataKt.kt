/*
 * Splits a bill's detail fields so that one field, picked by the bill's item id, can be shown in
 * its own titled view. For item 1 or 2 it finds a field by a fixed name, drops it from the list
 * and wraps it in a TitledContentView. Any other item, or a missing field, returns the list
 * unchanged with a null view. The caller renders the list and places the view separately.
 */
@file:JvmName("PaymentResultDataKt")

package gov.alvavo.card.api.entity.bill.paytaipei

import android.content.Context
import logging.LoggerHolder
import app.ticket.widget.TitledContentView

/**
 * 處理繳費結果特定的自訂欄位
 */
fun BillDetails.processCustomField(context: Context): Pair<List<DetailField>, TitledContentView?> {

    val detailField  = this.detailField
    /**
     * 在過濾要移除的項目前，先取得須由其它載體來顯示的項目
     * 供後續處理顯示
     */
    val customNodeView = when (this.itemId) {
        1 -> {
            val titledField = detailField.find { it.fieldName == "水號" }
            LoggerHolder.d("$titledField")
            if(titledField != null){
                // This drops every field with that name, so if duplicates exist, all of them leave
                // the list but only the first match is shown in the view.
                val b = detailField.filter { it.fieldName != "水號" }
                val c = TitledContentView(context).apply {
                    setTitle(titledField.fieldName)
                    setContent(titledField.fieldData)
                }
                Pair(b,c)
            }else{
                Pair(detailField,null)
            }
        }
        2 -> {
            val titledField = detailField.find { it.fieldName == "車號" }
            if(titledField != null){
                val b = detailField.filter { it.fieldName != "車號" }
                val c = TitledContentView(context).apply {
                    setTitle(titledField.fieldName)
                    setContent(titledField.fieldData)
                }
                Pair(b,c)
            }else{
                Pair(detailField,null)
            }
        }
        else -> Pair(detailField,null)
    }
    LoggerHolder.d("${customNodeView.second}")
    return customNodeView
}
