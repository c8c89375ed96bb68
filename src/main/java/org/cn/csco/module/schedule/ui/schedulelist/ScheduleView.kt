/*
 * Marker interface that adds no members to BaseView.
 */
package org.cn.csco.module.schedule.ui.schedulelist

import org.cn.csco.module.base.BaseView

interface ScheduleView : BaseView
