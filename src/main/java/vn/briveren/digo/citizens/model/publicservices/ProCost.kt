/*
 * Mutable cost record whose five properties start at zero or empty strings.
 */
package vn.briveren.digo.citizens.model.publicservices

class ProCost {
    var procostId = 0
    var describe = ""
    var cost = 0
    var typeName = ""
    var type = 0
    /**
     * The only constructor, so callers must supply all five values, each copied into its property.
     */
    constructor(_procostId: Int, _describe: String, _cost: Int, _typeName: String, _type: Int) {
        procostId = _procostId
        describe = _describe
        cost = _cost
        typeName = _typeName
        type = _type
    }
}
