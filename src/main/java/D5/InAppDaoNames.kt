// The R8 names InAppDao.kt writes for the in-app repository and the in-app cache, as aliases of the tree's classes.
package D5

typealias n_2 = repository.InAppRepository

typealias b_2 = repository.InAppCache
