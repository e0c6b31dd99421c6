/*
 * Concrete profile binding that copies six fields of the current user into six text views. setUser
 * stores the user, raises the user dirty bit and asks for a rebind. executeBindings then takes and
 * clears the dirty bits under the instance lock. When the user bit or the whole-layout bit was
 * set, it reads the user and rewrites every text view. hasPendingBindings reports true for any
 * dirty bit until executeBindings clears it.
 */
package ke.co.cubemessenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ke.co.cubemessenger.BR;
import ke.co.cubemessenger.ui.login.Department;
import ke.co.cubemessenger.ui.login.User;

/**
 * Binds the user's name, email, phone, role, client and department to the views tagged
 * binding_1 to binding_6.
 */
public class FragmentProfileBindingImpl extends FragmentProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views with ids of their own, so mapBindings finds
        // the seven views by their binding tags alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;

    public FragmentProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at index 0 and the six bound text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields the user object is not observed, so only setUser or invalidateAll
        // start a rebind, and onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is user, 0x2 the whole layout.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.user; any other id changes nothing, so the caller can tell this
        // layout has no such variable.
        boolean variableSet = true;
        if (BR.user == variableId) {
            setUser((User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(@Nullable User user) {
        this.mUser = user;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the bits in one locked step means a setUser that arrives during
            // this pass raises a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        User user = mUser;
        String userName = null;
        String userEmail = null;
        String userPhone = null;
        String userRoleName = null;
        String userClientName = null;
        String userDepartmentName = null;

        // Worked case: after setUser only, dirtyFlags is 0x1 and 0x1 & 0x3 gives 1. After
        // invalidateAll only it is 0x2, giving 2. Either way the views are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
                // Null-safe as binding expressions are: a missing part shows as empty text.
                if (user != null) {
                    userName = user.getName();
                    userEmail = user.getEmail();
                    userPhone = user.getPhone();
                    // Role and client are non-null in User, so only the department needs a check;
                    // a user without one gets an empty department view.
                    userRoleName = user.getRole().getName();
                    userClientName = user.getClient().getName();
                    Department userDepartment = user.getDepartment();
                    if (userDepartment != null) {
                        userDepartmentName = userDepartment.getName();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null user all six strings stay null, so the texts are cleared rather than
            // keeping the previous user's values.
            this.mboundView1.setText(userName);
            this.mboundView2.setText(userEmail);
            this.mboundView3.setText(userPhone);
            this.mboundView4.setText(userRoleName);
            this.mboundView5.setText(userClientName);
            this.mboundView6.setText(userDepartmentName);
        }
    }
    /**
     * All bits start set, meaning dirty. The constructor's invalidateAll then narrows the value.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
