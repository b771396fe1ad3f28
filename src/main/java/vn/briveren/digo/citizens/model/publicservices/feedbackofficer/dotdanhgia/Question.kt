/*
 * Holds one question: its id, text, answer list and two integer choice settings, all mutable.
 */
package vn.briveren.digo.citizens.model.publicservices.feedbackofficer.dotdanhgia

import vn.briveren.digo.citizens.network.publicservices.gsonfeedback.Answer

data class Question(
    var answer: List<Answer>,
    var content: String,
    var id: String,
    var multipleChoice: Int,
    var requiredChoice: Int
)
