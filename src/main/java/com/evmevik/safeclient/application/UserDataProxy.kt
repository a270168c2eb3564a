/*
 * Keeps the member's profile in shared preferences under fixed keys and caches the last saved
 * UserBean. Every read goes to preferences through getSPStringNotNullKt, so the values survive
 * restarts. A missing key reads as "". saveUser writes the profile fields in one batch, or clears
 * the user keys when given null. getUser overlays the stored values onto the cached object.
 */
package com.evmevik.safeclient.application

import com.evmevik.frame.util.ADJLogUtil
import com.evmevik.safeclient.constant.ShareKey
import com.evmevik.safeclient.model.UserBean
import com.evmevik.safeclient.util.setSPStringBatch
import com.evmevik.safeclient.util.setSPStringEmpty

/**
 * 方便数据的统一保存、加载、操作
 */
class UserDataProxy {

    /**
     * Set only by saveUser with a non-null user. clearUser does not reset it.
     */
    private var _user: UserBean? = null
    /**
     * Each getter reads preferences on every call instead of reading _user, so values written
     * elsewhere, such as region_id, are seen at once.
     */
    val userId : String get() = getSPStringNotNullKt("member_id")
    val regionId: String get() = getSPStringNotNullKt("region_id")
    val userPhone : String get() = getSPStringNotNullKt("phone")
    val userMoney: String get() = getSPStringNotNullKt("user_money")
    val giveMoney: String get() = getSPStringNotNullKt("give_money")
    val isBanned: String get() = getSPStringNotNullKt("user_key_is_band")
    val noSendNum: String get() = getSPStringNotNullKt("user_key_no_send_num")
    val usedCredits get() = getSPStringNotNullKt("used_credits")
    val userName get() = getSPStringNotNullKt("user_name")
    val couponNum get() = getSPStringNotNullKt("user_key_coupon_num")
    val gender get() = getSPStringNotNullKt("sex")

    fun saveUser(tmpUser: UserBean?) {
        // For null, only the keys in ShareKey.CLEAR_USER_KEYS are emptied, and the cached _user
        // stays as it was.
        if (tmpUser == null) {
            clearUser()
            ADJLogUtil.debugE("clearUser", "clearUser===$tmpUser")
        } else {
            _user = tmpUser
            // region_id is not in this batch. getUser still reads it, so it has to be saved
            // separately.
            setSPStringBatch(
                mapOf(
                    "member_id" to tmpUser.id,
                    "give_money" to tmpUser.give_money,
                    "phone" to tmpUser.phone,
                    "user_name" to tmpUser.user_name,
                    "sex" to tmpUser.sex,
                    "user_money" to tmpUser.user_money,
                    "used_credits" to tmpUser.used_credits,
                    "emergency_phone" to tmpUser.emergency_phone,
                    "commonly_license" to tmpUser.commonly_license,
                    "commonly_address" to tmpUser.commonly_address,
                    "user_key_is_band" to tmpUser.is_band,
                    "user_key_no_company" to tmpUser.company,
                    "user_key_c_lat" to tmpUser.c_lat,
                    "user_key_c_lng" to tmpUser.c_lng,
                    "user_key_com_lat" to tmpUser.com_lat,
                    "user_key_com_lng" to tmpUser.com_lng,
                    "user_key_company_address" to tmpUser.company_address
                )
            )
        }
    }

    /**
     * Sets each key in ShareKey.CLEAR_USER_KEYS to empty. It does not reset _user.
     */
    fun clearUser() {
        setSPStringEmpty(*ShareKey.CLEAR_USER_KEYS)
    }


    fun getUser(): UserBean {
        // Once a user has been saved, the same cached instance is returned and mutated in place.
        // Callers holding an earlier result see it change.
        var userTmp = _user
        if (userTmp == null)
            userTmp = UserBean()

        // Stored values overwrite every listed field. An absent key sets the field to "" rather
        // than keeping the cached value.
        userTmp.id = getSPStringNotNullKt("member_id")
        userTmp.region_id = getSPStringNotNullKt("region_id")
        userTmp.give_money = getSPStringNotNullKt("give_money")
        userTmp.phone = getSPStringNotNullKt("phone")
        userTmp.user_name = getSPStringNotNullKt("user_name")
        userTmp.sex = getSPStringNotNullKt("sex")
        userTmp.user_money = getSPStringNotNullKt("user_money")
        userTmp.used_credits = getSPStringNotNullKt("used_credits")
        userTmp.emergency_phone = getSPStringNotNullKt("emergency_phone")
        userTmp.commonly_license = getSPStringNotNullKt("commonly_license")
        userTmp.commonly_address = getSPStringNotNullKt("commonly_address")
        userTmp.is_band = getSPStringNotNullKt("user_key_is_band")
        userTmp.company = getSPStringNotNullKt("user_key_no_company")
        userTmp.c_lat = getSPStringNotNullKt("user_key_c_lat")
        userTmp.c_lng = getSPStringNotNullKt("user_key_c_lng")
        userTmp.com_lat = getSPStringNotNullKt("user_key_com_lat")
        userTmp.com_lng = getSPStringNotNullKt("user_key_com_lng")
        userTmp.company_address = getSPStringNotNullKt("user_key_company_address")

        return userTmp
    }

}
