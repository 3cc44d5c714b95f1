// The R8 name InAppDao.kt writes for a stored in-app campaign, as an alias of the tree's class.
package w5

typealias f_2 = campaign.Campaign
