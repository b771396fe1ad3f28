package vn.briveren.digo.citizens.network.publicservices.gsonfeedback

/**
 * A question as a rating sends it back has the same fields as the one a stored rating returns.
 */
typealias Question = vn.briveren.digo.citizens.model.publicservices.feedbackofficer.checkfeedback.Question
