// The R8 names InAppDao.kt writes for a fetched campaign payload and the trigger of a request, as aliases of the tree's classes.
package q5

typealias f_2 = app.models.CampaignData

typealias v_2 = app.models.TriggerRequestMeta
