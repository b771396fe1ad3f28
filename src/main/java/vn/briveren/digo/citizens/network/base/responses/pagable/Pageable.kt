package vn.briveren.digo.citizens.network.base.responses.pagable

/**
 * The page info has one shape for every list; the electricity/water class is the one kept.
 */
typealias Pageable = vn.briveren.digo.citizens.model.electricitywater.Pageable
