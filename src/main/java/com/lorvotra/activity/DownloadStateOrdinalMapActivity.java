package com.lorvotra.activity;

final class DownloadStateOrdinalMapActivity {

    
}
