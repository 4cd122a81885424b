package contracts

import ui.BaseView

/** Screen side of the paged log list, as UserLogsPresenter drives it. */
interface UserLogsView : BaseView
