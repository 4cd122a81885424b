package gov.alvavo.card.activity

typealias WebPageBinding = app.binding.WebPageBinding
