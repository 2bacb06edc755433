/*
 * Plain constants with no code: AVAILABLE has ordinal 0 and EXPIRED 1.
 */
package com.td.module_core.config

//	优惠券状态：可用、已过期
enum class CouponStatus {
    AVAILABLE,
    EXPIRED
}
