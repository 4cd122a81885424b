package gov.alvavo.card.fragment.logs

typealias ThAuth = gov.alvavo.card.api.entity.ThAuthData
