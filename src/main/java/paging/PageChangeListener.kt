package paging

interface PageChangeListener : pager.PageChangeListener
