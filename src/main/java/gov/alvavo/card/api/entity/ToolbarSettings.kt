/*
 * Builds a ToolbarSetting from six display values and passes null as the seventh constructor
 * argument.
 */
package gov.alvavo.card.api.entity

fun ToolbarSetting(
    isHidden: Boolean, titleColor: String?, titleRightAlign: String?, statusColorBlock: String?, statusColorAlign: String?,
    statusColor: String
) = ToolbarSetting(isHidden, titleColor, titleRightAlign, statusColorBlock, statusColorAlign, statusColor, null)
