package com.obtenia.smart

import com.bumptech.glide.module.AppGlideModule

/**
 * 自定义 Glide 模块，沿用基类的默认配置。
 */
class KtwGlideModule : AppGlideModule()
