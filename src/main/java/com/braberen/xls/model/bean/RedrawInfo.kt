/*
 * Plain holder for a grade, title and order, each defaulting to empty.
 */
package com.braberen.xls.model.bean

class RedrawInfo(val grade: String = "", val title: String = "", val order: String = "")
