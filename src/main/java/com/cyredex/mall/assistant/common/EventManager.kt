/*
 * String keys that name completion events for the bank-card, withdrawal and password flows.
 */
package com.cyredex.mall.assistant.common

object EventManager {


    val ADD_BANK_CARD_FINISH = "added_bank_finish"

    val WITHDRAW_FINISH = "withdraw_finish"

    val SET_PWD_FINISH = "set_pwd_finish"
}
