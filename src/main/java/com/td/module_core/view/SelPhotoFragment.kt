package com.td.module_core.view

import com.previewlibrary.view.BasePhotoFragment

/**
 * 图片预览页(GPreviewBuilder.setUserFragment)
 */
class SelPhotoFragment : BasePhotoFragment()
