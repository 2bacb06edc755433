/*
 * Mutable single-flag holder whose isChanged defaults to true when constructed without arguments.
 */
package com.td.service_home.entity

data class IntegralUpdate(var isChanged: Boolean = true)
