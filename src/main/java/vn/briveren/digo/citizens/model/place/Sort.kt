package vn.briveren.digo.citizens.model.place

/**
 * The sort flags have one shape for every list; the electricity/water class is the one kept.
 */
typealias Sort = vn.briveren.digo.citizens.model.electricitywater.Sort
