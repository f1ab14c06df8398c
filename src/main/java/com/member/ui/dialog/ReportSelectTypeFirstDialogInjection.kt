/*
 * Copies four String route parameters into a ReportSelectTypeFirstDialog: member_id goes to
 * mTargetId, report_source and report_source_id go to the fields of the same name, and nick_name
 * goes to nickName. A field is written only when the injector returns non-null, so a missing
 * parameter leaves it unchanged. If target is not that dialog, the cast gives null and no field is
 * set.
 */
package com.member.ui.dialog

import androidx.annotation.Keep
import app.injection.TypedInjector
import injector.Injector
import app.param.ParamType
import com.google.gson.reflect.TypeToken
import route.RouteType

@Keep
class ReportSelectTypeFirstDialogInjection : TypedInjector<ReportSelectTypeFirstDialog>() {
    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    override fun inject(target: Any, injector: Injector) {
        val target = target as? ReportSelectTypeFirstDialog

        injector.getValue(
            this,
            target,
            "member_id",
            object : TypeToken<String>() {}.getType(),
            String::class,
            ParamType.AUTO
        )?.let {
            target?.mTargetId = it
        }

        injector.getValue(
            this,
            target,
            "report_source",
            object : TypeToken<String>() {}.getType(),
            String::class,
            ParamType.AUTO
        )?.let {
            target?.report_source = it
        }

        injector.getValue(
            this,
            target,
            "report_source_id",
            object : TypeToken<String>() {}.getType(),
            String::class,
            ParamType.AUTO
        )?.let {
            target?.report_source_id = it
        }

        injector.getValue(
            this,
            target,
            "nick_name",
            object : TypeToken<String>() {}.getType(),
            String::class,
            ParamType.AUTO
        )?.let {
            target?.nickName = it
        }
    }
}
