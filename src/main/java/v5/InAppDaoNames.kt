// The R8 name InAppDao.kt writes for a campaign evaluation result, as an alias of the tree's enum.
package v5

typealias e_2 = app.inapp.model.EvaluationStatusCode
