/*
 * Callbacks for an information section: the more link and a tapped article.
 */
package com.td.service_home.adapter

import com.td.module_core.data.net.entities.GoodInformationInfo

interface InformationClickListener {
    fun clickMore()

    fun itemClick(goodInformationInfo: GoodInformationInfo)
}
