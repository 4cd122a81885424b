package contracts

import ui.BaseView

/** Screen side of the paged log list, as UserAuthLogsPresenter drives it. */
interface UserAuthLogsView : BaseView
