package listitem

typealias OptionItem = picker.PickerItem
