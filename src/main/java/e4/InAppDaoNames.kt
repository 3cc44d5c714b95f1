// The R8 names InAppDao.kt writes for the instance and for a network result, as aliases of the tree's classes.
package e4

typealias y_2 = app.model.SdkInstance

typealias w_2 = app.model.ResultFailure

typealias x_2 = app.model.ResultSuccess
