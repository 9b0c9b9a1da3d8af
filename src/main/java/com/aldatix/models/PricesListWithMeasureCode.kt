/*
 * Pairs a list of prices with the unit of measure they belong to.
 */
package com.aldatix.models

class PricesListWithMeasureCode(val prices: ArrayList<Prices>, val unitOfMeasure : UnitOfMeasure)
