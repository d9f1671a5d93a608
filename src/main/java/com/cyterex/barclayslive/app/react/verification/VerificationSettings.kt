package com.cyterex.barclayslive.app.react.verification

import com.cyterex.barclayslive.app.common.framework.base.CommonApplicationController
import com.cyterex.barclayslive.app.live.util.Session
import com.cyterex.barclayslive.sdk.net.Environment

/** Whether the verification page runs against the production back end (the session's environment). */
object VerificationSettings {
    @JvmStatic
    fun isEnabled(): Boolean = Session(CommonApplicationController.instance).environment == Environment.PROD
}
