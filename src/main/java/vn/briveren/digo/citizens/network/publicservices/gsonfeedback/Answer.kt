package vn.briveren.digo.citizens.network.publicservices.gsonfeedback

/**
 * An answer option, parsed with a rating period's questions and sent back in the rating. chosen is
 * 1 for a picked option; content is overwritten with the typed text when replyType is 1.
 */
data class Answer(
    val id: String?,
    var content: String,
    val point: Double?,
    var answerType: Int,
    var chosen: Int,
    val replyType: Int
)
