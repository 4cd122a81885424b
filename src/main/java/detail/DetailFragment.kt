package detail

typealias DetailFragment = gov.alvavo.card.activity.card.CardInfoActivity
