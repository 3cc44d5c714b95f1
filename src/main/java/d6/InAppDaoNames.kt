// The R8 name InAppDao.kt writes for a stored push campaign payload, as an alias of the tree's class.
package d6

typealias c_2 = app.push.model.CampaignPayload
