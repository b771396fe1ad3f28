package vn.briveren.digo.citizens.network.publicservices.gsonfeedback

/**
 * One question of a rating with its answer options. The with* methods change this same instance
 * and return it for chaining.
 */
class Detail {
    var answer: List<Answer>? = null
    var question: Question? = null

    fun withAnswer(answer: List<Answer>?) = this.apply { this.answer = answer }
    fun withQuestion(question: Question?) = this.apply { this.question = question }
}
