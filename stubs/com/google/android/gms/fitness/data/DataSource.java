// Stand-in for Google Play services (Google Fit: DataSource), not the real library.
package com.google.android.gms.fitness.data;

public final class DataSource {
    public static final int TYPE_RAW = 0;

    private final DataType dataType;
    private final String appPackageName;
    private final int type;

    private DataSource(Builder builder) {
        dataType = builder.dataType;
        appPackageName = builder.appPackageName;
        type = builder.type;
    }

    DataType dataType() {
        return dataType;
    }

    @Override
    public String toString() {
        return "DataSource{" + dataType + ", " + appPackageName + ", type=" + type + "}";
    }

    public static final class Builder {
        private DataType dataType;
        private String appPackageName;
        private int type = -1;

        public Builder setAppPackageName(String packageName) {
            appPackageName = packageName;
            return this;
        }

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public DataSource build() {
            if (dataType == null) throw new IllegalStateException("Must set data type");
            if (type < 0) throw new IllegalStateException("Must set data source type");
            return new DataSource(this);
        }
    }
}
