package com.obtenia.smart

import glide.BaseGlideModule

/**
 * 自定义 Glide 模块，沿用基类的默认配置。
 */
class KtwGlideModule : BaseGlideModule()
