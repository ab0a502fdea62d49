package com.cyredex.mall.assistant.config

import com.cyredex.retail.bridge.sodium.DefaultSodiumConfig

/**
 * Sodium settings of the app's requests: the default header names; the app sends its requests
 * unencrypted (BaseModel.start), so no server key is set here.
 */
class EasyMartSodiumConfig : DefaultSodiumConfig()
