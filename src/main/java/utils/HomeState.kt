package utils

// Permission denials counted while the app runs; from the second one on, home offers the
// settings dialog instead of asking again.
var audioDeniedCount = 0
var cameraDeniedCount = 0
var notificationDeniedCount = 0
var storageDeniedCount = 0

// Set once home sees the record-audio permission granted.
var recordAudioGranted = false

// Torch state in shake mode, flipped by each accepted shake.
var shakeTorchOn = false
