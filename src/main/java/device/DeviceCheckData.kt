package device

typealias DeviceCheckData = gov.alvavo.card.api.entity.DeviceInfo
