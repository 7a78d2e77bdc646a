/*
 * Error for an invalid ad state: defaults to code 10042 with that message, and every other field
 * is optional.
 */
package com.vungle.ads

import com.vungle.ads.internal.protos.Sdk

class E_2(
    code: Int = 10042,
    reason: Sdk.SDKError.b_2? = null,
    errorMessage: String = "Ad state is invalid",
    extra1: String? = null,
    extra2: String? = null,
    extra3: String? = null
) : h0_2(code, reason, errorMessage, extra1, extra2, extra3)
