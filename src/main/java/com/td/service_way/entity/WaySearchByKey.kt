/*
 * Mutable holder for a search keyword, kept as a non-null String.
 */
package com.td.service_way.entity

class WaySearchByKey(var keyWord: String)
