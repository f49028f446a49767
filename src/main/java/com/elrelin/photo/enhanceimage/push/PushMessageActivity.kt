package com.elrelin.photo.enhanceimage.push

import app.base.BaseActivity

/**
 * Des 推送消息页面
 */
class PushMessageActivity : BaseActivity()
