package indicator

interface PageChangeListener : pager.PageChangeListener
