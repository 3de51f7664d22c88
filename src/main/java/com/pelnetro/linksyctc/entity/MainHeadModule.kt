/*
 * Data class that holds six read-only values and gets equality and copy from the data-class
 * contract.
 */
package com.pelnetro.linksyctc.entity

data class MainHeadModule(val name:String,val drawableId:Int,val drawableUrl:String,val flagname:String,val linkurl:String,val flagDraw:Int) {
}
